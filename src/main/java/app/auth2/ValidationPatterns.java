package app.auth2;

public final class ValidationPatterns {
    /**
     * One or more word characters other than digits, whitespace, or hyphens.
     */
    public static final vq.k_2 NAME_REGEX = new vq.k_2("^(?:[^\\d\\W]|\\s|-)+$");
    /**
     * Eight or more characters, including at least one Latin letter and one digit.
     */
    public static final vq.k_2 PASSWORD_REGEX = new vq.k_2("^(?=.{8,})(?=.*[a-zA-Z])(?=.*[\\d]).*$");
    public static final vq.k_2 EMAIL_REGEX = new vq.k_2("^([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~])+(([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~.])*([a-zA-Z0-9!#$%&'*+\\-/=?^_`{|}~])+)?@(([a-zA-Z0-9_-])+(\\.))+([a-zA-Z]+)+([a-zA-Z0-9_-]+)$");
    public static final vq.k_2 LOGIN_REGEX = new vq.k_2("^[\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+(?:[_\\-\\.\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+)?(?:[ ][_\\-\\.\u0430-\u044f\u0410-\u042fa-zA-Z\u0401\u0451\u0407\u0457\u0406\u0456\u0404\u0454\u0490\u0491\\d]+)*$");
}
