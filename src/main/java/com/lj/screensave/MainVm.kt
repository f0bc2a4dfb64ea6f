/*
 * Empty view model adding nothing to BaseViewModel.
 */
package com.lj.screensave

import com.lj.base.BaseViewModel

class MainVm : BaseViewModel() {


}
