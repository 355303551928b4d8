package app.collections

import actions.DataAction
import android.content.Context
import androidx.lifecycle.viewModelScope
import dataexport.ExportTypeCoroutine
import dataexport.ExportViewModel
import datatypes.DataType
import kotlinx.coroutines.launch

class ExportTypeHandler(private val viewModel: ExportViewModel, private val context: Context) :
    Function2<DataType, Boolean, Unit> {
    override fun invoke(type: DataType, confirmed: Boolean) {
        // A confirmed call runs the export action directly. Otherwise the coroutine is launched in
        // viewModelScope.
        if (confirmed) {
            viewModel.runAction(DataAction.EXPORT, type, context)
        } else {
            viewModel.viewModelScope.launch(block = ExportTypeCoroutine(viewModel, type))
        }
    }
}
