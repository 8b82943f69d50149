// Part of the backend stand-in (see BackendServer): one endpoint.
package backend;

interface Handler {
    Reply handle(Request req);
}
