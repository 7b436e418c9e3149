// Stand-in for Hilt's @HiltViewModel: nothing in this build processes Hilt annotations, so this
// plain annotation only lets the marked view models compile. Their factories create them.
package dagger.hilt.android.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltViewModel {
}
