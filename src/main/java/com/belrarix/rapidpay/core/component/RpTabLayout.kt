/*
 * Sets a minimum width on each tab from the measured width, then lets TabLayout measure normally.
 * Child 0 is taken to be the ViewGroup holding the tab views.
 */
package com.belrarix.rapidpay.core.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class RpTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : TabLayout(context, attrs, defStyle) {

    // Spreads the width evenly over the tabs; with three tabs the last one gets 100px more
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tabViewCount = (this.getChildAt(0) as ViewGroup).childCount
        if (tabViewCount > 0) {
            val extraWidth = if (tabViewCount == 3) 100 else 0
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Example: 1000 px and three tabs give (1000 − 100) / 3 = 300 with no remainder, so
            // the widths are 300, 300 and 400.
            val averageWidth = (measuredWidth - extraWidth) / tabViewCount
            var minWidth = averageWidth
            var extraPixelCount = (measuredWidth - extraWidth) % tabViewCount
            if ((getChildAt(0) as ViewGroup).childCount > 0) {
                var i = 0
                while (true) {
                    val tabView: View = (getChildAt(0) as ViewGroup).getChildAt(i)
                    // minWidth keeps the bump, and index 2 is the last tab when there are three.
                    if (tabViewCount == 3 && i == 2) {
                        minWidth += extraWidth
                    }
                    // Leftover pixels go one each to the first tabs. For example, 1001 px over
                    // four tabs gives 251, 250, 250, 250.
                    if (extraPixelCount > 0) {
                        tabView.minimumWidth = minWidth + 1
                        --extraPixelCount
                    } else {
                        tabView.minimumWidth = minWidth
                    }
                    ++i
                    if (i >= (getChildAt(0) as ViewGroup).childCount) {
                        break
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
