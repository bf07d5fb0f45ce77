package info.garbetia.screenstream.common.module

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the selected and the running streaming module. Starting the module that already runs does
 * nothing, so repeated starts from a lifecycle-bound collector are harmless.
 */
class StreamingModuleManager(private val modules: List<StreamingModule>) {

    private val selectedModuleId = MutableStateFlow(modules.first().id)
    val selectedModuleIdFlow: Flow<String> = selectedModuleId.asStateFlow()

    private val activeModule = MutableStateFlow<StreamingModule?>(null)
    val activeModuleStateFlow: StateFlow<StreamingModule?> = activeModule.asStateFlow()

    fun startModule(id: String, context: Context) {
        if (activeModule.value?.id == id) return
        val module = modules.first { it.id == id }
        stopModule()
        module.startModule(context.applicationContext)
        activeModule.value = module
    }

    fun stopModule() {
        activeModule.value?.stopModule()
        activeModule.value = null
    }
}
