/*
 * Declares read and write access to one named field of a request object, along with the field's
 * origin, type, holder type and the policy that decides when it is included.
 */
package net.jalvovia.core;

import java.util.Optional;

/**
 * 对请求对象中某个字段的读写
 */
public interface FieldAccessor<ReqT,FieldT> {
    Origin getLocation();
    String getName();
    Optional<FieldT> findField(ReqT wrapper);

    boolean hasField(ReqT wrapper);

    Class<FieldT> getFieldType();

    void writeField(ReqT wrapper, FieldT value, Class<FieldT> type);

    void writeRaw(ReqT wrapper, Object value, Class<?> fieldType);

    Optional<FieldT> getFieldValue(ReqT value);

    public InclusionPolicy getInclusion();
    public Class<?> getHolderType();
}
