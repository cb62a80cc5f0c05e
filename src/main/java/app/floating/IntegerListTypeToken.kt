package app.floating

class IntegerListTypeToken : a7.a_2<List<Int>>()
