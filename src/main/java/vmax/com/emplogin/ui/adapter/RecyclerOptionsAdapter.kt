/*
 * Shows a list of option rows, each with a description, an icon loaded through Glide and a
 * background color, and reports taps by position to the supplied listener. RecyclerView inflates a
 * row binding in onCreateViewHolder, then fills it in onBindViewHolder from the list entry at that
 * position, and getItemCount keeps positions within the list size.
 */
package vmax.com.emplogin.ui.adapter

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.ArrayList
import vmax.com.emplogin.databinding.OptionsAdapterLayoutBinding
import vmax.com.emplogin.model.OptionModel
import vmax.com.emplogin.view.DashboardActivity

class RecyclerOptionsAdapter(private val activity: DashboardActivity, private val arrayList: ArrayList<OptionModel.Datum>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerOptionsAdapter.MyHolderClass>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolderClass {
        val binding = OptionsAdapterLayoutBinding.inflate(LayoutInflater.from(activity), parent, false)
        return MyHolderClass(binding)
    }

    override fun onBindViewHolder(holder: MyHolderClass, position: Int) {
        holder.binding.typeText.text=arrayList[position].description
        Glide.with(activity).load(arrayList[position].icon).into(holder.binding.icon)
        // Color.parseColor accepts forms such as "#FF5722" or "#80FF5722" and throws
        // IllegalArgumentException for anything else, so each entry's color must be in that form.
        holder.binding.layout.setBackgroundColor(Color.parseColor(arrayList[position].color))

        holder.binding.bgCardLayout.setOnClickListener {
           // The position is read when the row is tapped, not taken from the bind-time value,
           // because rows can shift after binding.
           var pos= holder.adapterPosition
            Log.e("msg","$pos")
            if (pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos)
            }
        }
    }
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class MyHolderClass(var binding: OptionsAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
