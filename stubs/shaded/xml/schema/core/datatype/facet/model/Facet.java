// Stand-in for the shaded XML-schema library's shaded.xml.schema.core.datatype.facet.model.Facet (used as a type only).
package shaded.xml.schema.core.datatype.facet.model;

public interface Facet {
}
