// Stand-in for the extension library's StringList (the library cannot be had): a list of messages, each add returning whether its condition held.
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;

	public Boolean addIfTrue(boolean condition,String message) {
		if(condition)
			add(message);
		return condition;
	}

	public Boolean addIfBlank(String value,String message) {
		return addIfTrue(value == null || value.isBlank(), message);
	}

	public Boolean addIfPrimitivesBytesArrayEmpty(byte[] bytes,String message) {
		return addIfTrue(bytes == null || bytes.length == 0, message);
	}

	public Boolean addIfGreaterThan(long value,long limit,String message) {
		return addIfTrue(value > limit, message);
	}
}
