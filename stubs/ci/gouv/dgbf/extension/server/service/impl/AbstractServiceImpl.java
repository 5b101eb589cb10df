// Stand-in for the extension library's AbstractServiceImpl (the library cannot be had): the base of the service implementations.
package ci.gouv.dgbf.extension.server.service.impl;

public abstract class AbstractServiceImpl {

}
