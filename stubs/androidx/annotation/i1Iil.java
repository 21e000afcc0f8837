// Stand-in for androidx.annotation.UiThread under the name the code uses.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface i1Iil {
}
