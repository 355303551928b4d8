package app.di;

import lambdas.ModuleDeclarations;

import modules.ModuleDefinition;

/**
 * Both module definitions are built and filled by their declarations once, when this class first
 * loads.
 */
public final class AppModules {

    public static final ModuleDefinition AppModule;
    public static final ModuleDefinition DataModule;

    static {
        ModuleDeclarations appDeclarations = new ModuleDeclarations(1);
        ModuleDefinition appModule = new ModuleDefinition(0);
        appDeclarations.invoke(appModule);
        AppModule = appModule;

        DataModuleDeclaration dataDeclaration = new DataModuleDeclaration();
        ModuleDefinition dataModule = new ModuleDefinition(0);
        dataDeclaration.invoke(dataModule);
        DataModule = dataModule;
    }
}
