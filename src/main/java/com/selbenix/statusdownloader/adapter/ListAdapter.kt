/*
 * Shows a list of ListModel entries in a RecyclerView, each row showing the entry's image resource
 * and text, and passes every row tap to onItemClickListener together with the row position and its
 * entry.
 */
package com.selbenix.statusdownloader.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selbenix.statusdownloader.databinding.RecylerItemBinding
import com.selbenix.statusdownloader.model.ListModel

class ListAdapter(val arrayList: ArrayList<ListModel>) :
    RecyclerView.Adapter<ListAdapter.Holder>() {

    /**
     * Must be assigned before any row is tapped, because the row click handler invokes it
     * directly.
     */
    lateinit var onItemClickListener:((position: Int, data: ListModel) -> Unit)

    class Holder(val binding: RecylerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The binding is inflated without a parent, so its root has no layout params; these
            // make each row fill the list width and wrap its height.
            binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapter.Holder {
        val binding = RecylerItemBinding.inflate(LayoutInflater.from(parent.context))
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.itemImg.setImageResource(arrayList.get(position).img)
        holder.binding.itemTView.text = arrayList.get(position).text
        // The click handler is set again on each bind, so a recycled row reports the position and
        // entry it was last bound to.
        holder.binding.root.setOnClickListener {
            onItemClickListener.invoke(position,arrayList.get(position))
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
}
