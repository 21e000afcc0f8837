// Stand-in for androidx.annotation.Nullable under the name the code uses.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface i11Llu4e28 {
}
