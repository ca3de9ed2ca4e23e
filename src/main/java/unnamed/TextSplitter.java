package unnamed;

import java.util.ArrayList;

/**
 * 
 * 分割字符串
 */
public final class TextSplitter
{
	/**
	 * 分割驼峰 (CamelCase)字母组成的字符串
	 * 例如：输入 "AbcDef" 返回 {"Abc", "Def"}
	 * 例如：输入 "abcDef" 返回 {"abc", "Def"}
	 * 
	 * @param text 需要分割的字符串
	 * @return 分割后的字符串数组
	 */
	public static String[] splitCamelCase(String text){
		// Null input gives null and empty input an empty array. Example: "HTMLParser" splits to
		// {"HTML", "Parser"}, and "abc123" to {"abc", "123"}.
		if (text == null) {
			return null;
		}
		if (text.length() == 0) {
			return new String[0];
		}
		char[] chars = text.toCharArray();
		ArrayList list = new ArrayList();

		int start = 0;
		int previous = Character.getType(chars[start]);
		int current = 0;

		for (int i = 1; i < chars.length; i++) {
			current = Character.getType(chars[i]);
			if (current == previous)
				continue;
			// 以 Uppercase + Lowercase 作为分割点
			if (current == Character.LOWERCASE_LETTER &&
				previous == Character.UPPERCASE_LETTER)
			{
				// 大写字母归入后面的小写单词
				int latest = i - 1;
				// When latest equals start, no empty piece is added, so "Abc" stays one word.
				if (latest != start) {
					list.add(new String(chars, start, latest - start));
					start = latest;
				}
			}
			else {
				list.add(new String(chars, start, i - start));
				start = i;
			}
			previous = current;
		}
		// 生成最后分割后的字符串
		list.add(new String(chars, start, chars.length - start));
		return (String[]) list.toArray( new String[list.size()]);
	}
}
