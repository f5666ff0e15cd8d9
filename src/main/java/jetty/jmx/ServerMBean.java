package jetty.jmx;

import org.eclipse.jetty.jmx.ObjectMBean;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;

public class ServerMBean extends ObjectMBean
{
    /**
     * Captured once when this MBean is constructed, so it reports when the MBean was created, not
     * when the server started.
     */
    private final long startTime = System.currentTimeMillis();
    private final Server server;

    public ServerMBean(Object managedObject)
    {
        super(managedObject);
        // The cast fails with ClassCastException unless the managed object is a Server.
        server = (Server)managedObject;
    }

    public Handler[] getHandlers()
    {
        // Passes ContextHandler.class to getChildHandlersByClass on the managed server; each call asks the server again and keeps
        // no cached result.
        return server.getChildHandlersByClass(ContextHandler.class);
    }

    public long getStartTime()
    {
        return this.startTime;
    }
}
