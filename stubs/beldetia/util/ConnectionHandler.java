// Stand-in for the chemistry toolkit's database connection handler; only named in signatures here.
package beldetia.util;

public class ConnectionHandler {

}
