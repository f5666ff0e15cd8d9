/*
 * View holder with no binding logic that only wraps the item view it is given.
 */
package com.example.duia_customerService.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
