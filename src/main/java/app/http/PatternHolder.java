/*
 * Builds one shared vm.b_2 pattern when the class loads by nesting um parts and turning them into
 * a regex string through la_2.d.
 */
package app.http;

import com.google.android.gms.internal.measurement.la_2;

import java.util.LinkedHashMap;

public final class PatternHolder {
    public static final vm.b_2 pattern;

    // Four dot-separated numbers, or a bracketed run of hex digits and colons.
    static {
        // Each number slot gets its own um.i_2 instance instead of sharing one.
        um.i_2 firstNumber = new um.i_2();
        um.j_2 firstPart = um.g_2.b(new um.b_2(firstNumber), new um.k_2("."));
        um.i_2 secondNumber = new um.i_2();
        um.j_2 secondPart = um.g_2.b(um.g_2.b(firstPart, new um.b_2(secondNumber)), new um.k_2("."));
        um.i_2 thirdNumber = new um.i_2();
        um.j_2 thirdPart = um.g_2.b(um.g_2.b(secondPart, new um.b_2(thirdNumber)), new um.k_2("."));
        um.i_2 fourthNumber = new um.i_2();
        um.j_2 dottedAddress = um.g_2.b(thirdPart, new um.b_2(fourthNumber));
        um.f_2 hexOrColon = um.g_2.a(um.g_2.a(um.g_2.a(new um.i_2(), new um.h_2('A', 'F')), new um.h_2('a', 'f')),
                new um.k_2(":"));
        um.b_2 hexGroup = new um.b_2(hexOrColon);
        um.f_2 address = um.g_2.a(dottedAddress, um.g_2.b(um.g_2.b(new um.k_2("["), hexGroup), new um.k_2("]")));
        // The same map passed to la_2.d is handed to vm.b_2 below, so whatever la_2.d records in
        // it stays paired with the regex.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        String regex = la_2.d(address, linkedHashMap, 0, 6).a;
        pattern = new vm.b_2(new vq.k_2(regex), linkedHashMap);
    }
}
