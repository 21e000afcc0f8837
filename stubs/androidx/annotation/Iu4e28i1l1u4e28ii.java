// Stand-in for androidx.annotation.NonNull under the name the code uses.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Iu4e28i1l1u4e28ii {
}
