/*
 * Shows a list of tank rows that display only their description, and reports taps by position to
 * the supplied listener. RecyclerView inflates a row binding in onCreateViewHolder, fills it from
 * the list entry at that position in onBindViewHolder, and takes the row count from getItemCount.
 */
package vmax.com.emplogin.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import vmax.com.emplogin.databinding.TankApaterLayoutBinding
import vmax.com.emplogin.model.TankModel

class RecyclerTankAdapter(private val applicationContext: Context, private val arrayList: ArrayList<TankModel.Datum>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerTankAdapter.MyHolderClass>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolderClass {
        val binding = TankApaterLayoutBinding.inflate(LayoutInflater.from(applicationContext), parent, false)
        return MyHolderClass(binding)
    }

    override fun onBindViewHolder(holder: MyHolderClass, position: Int) {
       holder.tankApaterLayoutBinding.typeText.text=arrayList[position].description

        holder.tankApaterLayoutBinding.bgCardLayout.setOnClickListener {
           // adapterPosition gives the row's current index even after inserts or removals. A
           // holder no longer tied to an item reports NO_POSITION, and the tap is then ignored.
           var pos= holder.adapterPosition
            Log.e("msg","$pos")
            if (pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos)
            }
        }
    }
    /**
     * Only the index is passed, so the caller must look the item up in its own list.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class MyHolderClass(var tankApaterLayoutBinding: TankApaterLayoutBinding) : RecyclerView.ViewHolder(tankApaterLayoutBinding.root)
}
