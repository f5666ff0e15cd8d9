package jetty.jmx;

import org.eclipse.jetty.jmx.ObjectMBean;
import org.eclipse.jetty.server.handler.d_2;
import org.eclipse.jetty.server.k_2;
import org.eclipse.jetty.server.v_2;

public class ServerMBean extends ObjectMBean
{
    /**
     * Captured once when this MBean is constructed, so it reports when the MBean was created, not
     * when the server started.
     */
    private final long startTime = System.currentTimeMillis();
    private final v_2 server;

    public ServerMBean(Object managedObject)
    {
        super(managedObject);
        // The cast fails with ClassCastException unless the managed object is a v_2.
        server = (v_2)managedObject;
    }

    public k_2[] getHandlers()
    {
        // Passes d_2.class to P1 on the managed server; each call asks the server again and keeps
        // no cached result.
        return server.P1(d_2.class);
    }

    public long getStartTime()
    {
        return this.startTime;
    }
}
