package signin.api;

/**
 * The last argument of the SignInOptions constructor. The constructor ignores it, and
 * DEFAULT_OPTIONS passes null.
 */
final class SignInOptionsBuilder {
}
