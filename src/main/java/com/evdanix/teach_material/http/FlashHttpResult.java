package com.evdanix.teach_material.http;

import com.evdanix.tool_core.net.ketanghttp.KeTangHttpResult;

/**
 * The book resource service's answer (code 200 success, msg, data), read through FunctionRespRowData.
 */
public class FlashHttpResult<T> extends KeTangHttpResult<T> {
}
