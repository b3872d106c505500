/*
 * Callback with one method for an IOException on a call and one for its result.
 */
package Ca;

import java.io.IOException;

public interface d_2 {
    void d(Ga.h_2 call, IOException error);

    void n(Ga.h_2 call, z result);
}
