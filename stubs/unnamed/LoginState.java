package unnamed;

/**
 * Stand-in for the QQ sign-in SDK, which can't be had here: the base of the QQ session manager,
 * holding the SDK instance that the last manager made.
 */
public class LoginState {

    public static QqSdkInstance tencent;
}
