/*
 * Holds the regular expressions used to check form input; AuthFormViewModel matches EMAIL_REGEX
 * before asking for a password link.
 */
package app.auth2;

import kotlin.text.Regex;

public final class ValidationPatterns {
    public static final Regex NAME_REGEX = new Regex("^(?:[^\\d\\W]|\\s|-)+$");
    /**
     * Lookaheads require at least eight characters, one ASCII letter and one digit anywhere, so
     * "abcdefg1" matches and "abcdefgh" does not.
     */
    public static final Regex PASSWORD_REGEX = new Regex("^(?=.{8,})(?=.*[a-zA-Z])(?=.*[\\d]).*$");
    public static final Regex EMAIL_REGEX = new Regex("^([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~])+(([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~.])*([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~])+)?@(([a-zA-Z0-9_-])+(\\.))+([a-zA-Z]+)+([a-zA-Z0-9_-]+)$");
    public static final Regex LOGIN_REGEX = new Regex("^[\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+(?:[_\\-\\.\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+)?(?:[ ][_\\-\\.\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+)*$");
}
