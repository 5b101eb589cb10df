// Stand-in for the extension library's Constant (the library cannot be had): only the members this service calls.
package ci.gouv.dgbf.extension.core;

public interface Constant {

	byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];

}
