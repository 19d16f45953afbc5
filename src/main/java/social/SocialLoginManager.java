package social;

/** The social sign-in manager a login screen may hold. */
public class SocialLoginManager {
}
