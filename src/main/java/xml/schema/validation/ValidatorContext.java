/*
 * Defines a validation context that checks element declarations, element names, wildcards and
 * attributes, and yields further contexts through withChild and copy. Most of its methods take a
 * ValidationState, and several also take a ParticleInfo.
 */
package xml.schema.validation;

import shaded.xml.schema.core.validation.model.SchemaElement;
import shaded.xml.schema.core.validation.model.AttributeName;
import shaded.xml.schema.core.validation.state.ValidationState;
import shaded.xml.schema.core.validation.state.ParticleInfo;
import shaded.xml.schema.core.validation.state.ElementDecl;

public interface ValidatorContext
{
    /**
     * The three state codes are the consecutive ints 0, 1 and 2, and no method declared here takes
     * one as a parameter.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSED = 2;
    public int getDepth();
    public boolean accepts(final ElementDecl elementDecl, final ValidationState validationState);
    public ValidatorContext withChild(final ElementDecl elementDecl, final ValidationState validationState);
    public boolean isCompatibleWith(final ValidatorContext other, final ValidationState validationState);
    /**
     * Takes four strings plus a schema element, state and particle info, and matchesAttribute has
     * the same four-string shape with an AttributeName in place of the SchemaElement.
     */
    public boolean matchesElementName(final String s, final String s2, final String s3, final String s4, final SchemaElement schemaElement, final ValidationState validationState, final ParticleInfo particleInfo);
    public boolean matchesWildcard(final String s, final SchemaElement schemaElement, final ValidationState validationState, final ParticleInfo particleInfo);
    public boolean acceptsAttribute(final String input, final AttributeName attributeName, final ValidationState validationState, final ParticleInfo particleInfo);
    public boolean matchesAttribute(final String s, final String s2, final String s3, final String s4, final AttributeName attributeName, final ValidationState validationState, final ParticleInfo particleInfo);
    public boolean isEmptyOf(final ValidationState validationState);
    public Object getOwnerType();
    public ValidatorContext copy();
}
