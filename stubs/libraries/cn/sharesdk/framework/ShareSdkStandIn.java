// Test hook of the ShareSDK stand-in: sets the answer of the next sign-in (Platform.showUser) and of the next share.
package cn.sharesdk.framework;

/**
 * Each answer is used once; without one, sign-in and share answer onCancel. Answers are delivered
 * synchronously inside showUser/share.
 */
public final class ShareSdkStandIn {
    private static String[] nextSignIn, nextShare;
    /** The params of the last share. */
    public static Platform.ShareParams lastShare;

    /** The next sign-in completes for this user (openId is both the "openid" db value and getUserId()). */
    public static synchronized void nextSignInCompletes(String openId, String nickname) {
        nextSignIn = new String[]{"complete", openId, nickname};
    }

    public static synchronized void nextSignInFails(String message) {
        nextSignIn = new String[]{"error", message};
    }

    public static synchronized void nextSignInCancels() {
        nextSignIn = null;
    }

    public static synchronized void nextShareCompletes() {
        nextShare = new String[]{"complete"};
    }

    public static synchronized void nextShareFails(String message) {
        nextShare = new String[]{"error", message};
    }

    static synchronized String[] take(boolean signIn) {
        String[] answer = signIn ? nextSignIn : nextShare;
        if (signIn) nextSignIn = null; else nextShare = null;
        return answer;
    }
}
