/*
 * Builds two Koin modules once, when the class is initialized: each declaration object is invoked
 * on a new Module to register its definitions, and the filled module is then published in a static
 * field.
 */
package app.di;

import lambdas.ModuleDeclarations;

import org.koin.core.module.Module;

public final class AppModules {

    public static final Module AppModule;
    public static final Module DataModule;

    static {
        ModuleDeclarations appDeclarations = new ModuleDeclarations(1);
        Module appModule = new Module(false);
        appDeclarations.invoke(appModule);
        AppModule = appModule;

        DataModuleDeclaration dataDeclaration = new DataModuleDeclaration();
        Module dataModule = new Module(false);
        dataDeclaration.invoke(dataModule);
        DataModule = dataModule;
    }
}
