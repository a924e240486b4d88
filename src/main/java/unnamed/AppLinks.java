/*
 * Supplies one fixed web address string, the same on every call.
 */
package unnamed;

import android.content.Context;

public class AppLinks {

    public static String getPolicyUrl(Context context) {
        return "https://studio.example/policy";
    }
}
