package app.adapter

import androidx.recyclerview.widget.RecyclerView

/** The common list adapter for rows of any item and holder type. */
typealias BaseListAdapter = app.base.BaseListAdapter<Any, RecyclerView.ViewHolder>
