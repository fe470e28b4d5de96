var f = Java.type("com.lanvebex.knowledge_itfs.KweInterfacesServices").getKweValueFactory();
var text = f.createString(context, "computed " + ThisObject.getValue(context, "name").asString());
if (Result instanceof Java.type("java.util.List")) Result.add(text); else Result.setValue(context, "name", text);
