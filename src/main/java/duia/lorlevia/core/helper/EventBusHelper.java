package duia.lorlevia.core.helper;

/**
 * The core module's name for the EventBus helper, which stands as
 * com.evdanix.tool_core.helper.EventBusHelper.
 */
public class EventBusHelper extends com.evdanix.tool_core.helper.EventBusHelper {
}
