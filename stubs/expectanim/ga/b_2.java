/*
 * Stand-in for the ExpectAnim library's start listener (shrunk ga.b_2), which is not served.
 */
package ga;

import com.github.florent37.expectanim.ExpectAnim;

public interface b_2 {
    void a(ExpectAnim expectAnim);
}
