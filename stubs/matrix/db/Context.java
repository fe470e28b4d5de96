package matrix.db;

/**
 * Stand-in for the PLM database's session context, which the host platform hands in. The
 * platform is not part of this project; the library only passes the context along.
 */
public class Context {
}
