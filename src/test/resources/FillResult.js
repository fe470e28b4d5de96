Result.setValue(context, "name", Parameters.getValue(context, "Mode"));
Result.setValue(context, "owner", Parameters.getValue(context, "ThisObject"));
Result.setValue(context, "revision", Java.type("com.lanvebex.knowledge_itfs.KweInterfacesServices").getKweValueFactory().createString(context, String(context)));
