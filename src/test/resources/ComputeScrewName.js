var f = Java.type("com.lanvebex.knowledge_itfs.KweInterfacesServices").getKweValueFactory();
Result.setValue(context, "name", f.createString(context, "screw " + (typeof RefAxis === "undefined" ? "instance" : RefAxis.getName())));
