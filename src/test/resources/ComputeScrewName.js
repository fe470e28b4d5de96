var f = Java.type("com.lanvebex.knowledge_itfs.KweInterfacesServices").getKweValueFactory();
Result.setValue(context, "name", f.createString(context, "screw " + (RefAxis == null ? "instance" : RefAxis.getName())));
