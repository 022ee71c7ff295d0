// Part of the back-end stand-in (see BackendServer): an error answer, sent as {"success":false,"error":...}.
package backend;

public class Reply extends Exception {
    final int status;

    public Reply(int status, String message) {
        super(message);
        this.status = status;
    }
}
