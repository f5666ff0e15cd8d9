/*
 * Marker type for the detail screen. It declares no methods.
 */
package com.evdanix.cyleria.ui.mynews.view;

public interface NewsDetailView
{
}
