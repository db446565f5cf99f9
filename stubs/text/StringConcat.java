// Stand-in for an internal of the Google Mobile Ads SDK (not served by any registry reached here): see README, stubs/.
package text;

/** Appends strings to a builder sized for them, and answers the result. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts)
            builder.append(part);
        return builder.toString();
    }
}
