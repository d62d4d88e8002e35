package productdetail

import com.garreno.persistence.model.Module

/** Told when a module of the product is opened or closed. */
interface ModuleListener {
    fun onModuleOpened(module: Module)
    fun onModuleClosed(module: Module)
}
