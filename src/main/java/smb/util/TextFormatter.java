/*
 * Replaces five brace tags in a string with their HTML equivalents.
 */
package smb.util;

public final class TextFormatter {
	/**
	 * Replace the tags with html
	 *
	 * */
	public static String replaceTags(String text){
		// Matching is exact and case-sensitive.
		return text.replace("{BR}","<br/>")
				.replace("{s_big}","<big>")
				.replace("{e_big}","</big>")
				.replace("{s_b}","<b>")
				.replace("{e_b}","</b>");
    }
}
