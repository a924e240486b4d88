/*
 * Holds a counter-based token in static state: a base string built at class load, a current value
 * that advanceCounter replaces with the next counter number, and a fixed value to compare against.
 * getToken returns the current value only when it equals that value. Otherwise it asks TokenSync
 * to refresh and returns the base string.
 */
package unnamed;

class TokenStore {
    static String token;
    static int counter;
    static String currentToken ;
    static String initialToken ;
    static {
        // Decodes the obfuscated token string
        char[] proxy = "".toCharArray();
        int compute = proxy.length;
        int sh = 0;
        if (compute <= 1 || compute > sh) {
            do {
                int ab = sh;
                while (true) {
                    char cd = proxy[sh];
                    int h = ab % 7;
                    proxy[sh] = (char) (cd ^ (h != 0 ? h != 1 ? h != 2 ? h != 3 ? h != 4 ? h != 5 ? 93 : 63 : 126 : 69 : 45 : 32 : 95));
                    ab++;
                    if (compute != 0) {
                        break;
                    }
                    sh = compute;
                }
                sh = ab;
            } while (compute > sh);
        }
        String tokenString = new String(proxy).intern();
        token = tokenString;
        currentToken = token;
        initialToken = "6";
        // The counter starts at 1, so the fifth advanceCounter call makes currentToken "6", and
        // getToken returns it from then on.
        counter = 1;
    }

    static boolean advanceCounter() {
        currentToken = String.valueOf(++counter);
        return true;

    }

    static String getToken() {
        TokenSync.prepare();
        if (initialToken.equals(currentToken)) {
            return currentToken;
        } else {
            refreshToken();
            return token;
        }
    }
    static void refreshToken() {
        TokenSync.refresh();
    }
}
