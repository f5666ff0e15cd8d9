// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): the settings used unless the page gives its own.
package com.just.agentweb;

public class AgentWebSettingsImpl extends AbsAgentWebSettings {
}
