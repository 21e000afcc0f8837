/*
 * Declares what a validating handler offers beyond ValidatorSupport: switching validation on or
 * off, reporting validity, schema type and facet declarations, and exposing its SAX error handler
 * and locator.
 */
package xml.schema.validation;

import org.xml.sax.ErrorHandler;
import org.xml.sax.Locator;
import shaded.xml.schema.core.datatype.facet.model.Facet;
import shaded.xml.schema.core.datatype.xsd.validation.context.ValidatorSupport;

public interface ValidatingHandler extends ValidatorSupport
{
    Object getSchemaType();
    public void setValidating(final boolean validating);
    Facet[] getDeclarations();
    @Override
    public boolean isValid();
    public void setErrorHandler(final ErrorHandler errorHandler);
    public ErrorHandler getErrorHandler();
    public Locator getLocator();
}
