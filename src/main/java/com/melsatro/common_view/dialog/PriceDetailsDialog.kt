/*
 * Bottom dialog that lists price line items, one inflated row per item, with a total and a pay
 * action driven through data binding. onCreate captures the row container, so setDatas must run
 * after the dialog is created.
 */
package com.melsatro.common_view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.DialogPriceDetailsBinding
import com.melsatro.conmon.dialog.BottomDialog
import com.melsatro.conmon.model.result.PredictPriceResult

class PriceDetailsDialog(context: Context?) : BottomDialog<DialogPriceDetailsBinding>(context) {

    private lateinit var llContainer: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.dialog_price_details
    }

    override fun onCreate() {
        llContainer = viewDataBinding.priceContainer
    }

    /**
     * Clears old rows first, so repeated calls replace rows instead of stacking them. Only the
     * last row hides its divider; for example, three items show dividers under the first two.
     */
    fun setDatas(total: String?, list: List<PredictPriceResult.ListBean>) {
        llContainer.removeAllViews()
        for (i in list.indices) {
            val viewHolder = PriceViewHolder(context)
            viewHolder.bindData(list[i])
            if (i == list.size - 1) {
                viewHolder.line.visibility = View.GONE
            } else {
                viewHolder.line.visibility = View.VISIBLE
            }
            llContainer.addView(viewHolder.view)
        }
        viewDataBinding.tvTotalMoney.text = total
    }

    fun isShowPay(isShowPay: Boolean) {
        viewDataBinding.isShowPay = isShowPay
    }

    /**
     * A null listener leaves any earlier binding in place.
     */
    fun setOnPayClickListener(listener: OnPayClickListener?) {
        listener?.let { viewDataBinding.listener = it }
    }

    interface OnPayClickListener {
        fun onPayClick();
        fun priceExplain();
    }

    /**
     * Inflates one row with no parent; setDatas adds the resulting view to the container.
     */
    class PriceViewHolder(context: Context?) {

        private val tvPriceName: TextView
        private val tvPrice: TextView
        val view: View
        var line: View

        init {
            view = LayoutInflater.from(context).inflate(R.layout.item_flash_price_detail, null)
            tvPriceName = view.findViewById(R.id.tv_price_name)
            tvPrice = view.findViewById(R.id.tv_price)
            line = view.findViewById(R.id.line)
        }

        /**
         * Names containing "优惠券" get a minus sign, so a price of 10 shows "￥-10"; all other names
         * show "￥10".
         */
        fun bindData(detail: PredictPriceResult.ListBean) {
            tvPriceName.text = detail.name
            if (detail.name.contains("优惠券")) {
                tvPrice.text = "￥-${detail.price}"
            } else {
                tvPrice.text = "￥${detail.price}"
            }
        }
    }
}
