#!/usr/bin/env python3
"""Computes the build's left-out list, build-tools/excluded-sources.txt: the files of
build-tools/excluded-seed.txt (each failed to compile), the files whose imports name a class that
neither the rest of the tree nor the class path (target/classpath-classes.txt) has, and, closed over
them, the files that import or use by name in their package a class of a left-out file.
usage: exclude.py REPO"""
import os, re, sys
repo = sys.argv[1]
SRC = os.path.join(repo, 'src/main/java')
jar = set(open(os.path.join(repo, 'target/classpath-classes.txt')).read().split())
jarpk = {c.rsplit('.', 1)[0] for c in jar}
# add prefixes of packages
def pkprefixes(s):
    out = set()
    for p in s:
        parts = p.split('.')
        for i in range(1, len(parts) + 1): out.add('.'.join(parts[:i]))
    return out
jarpk = pkprefixes(jarpk)
rpk = [l.strip() for l in open(os.path.join(repo, 'build-tools/r-packages.txt')) if l.strip()]
for p in rpk + ['com.evdanix.lorlevia']:
    jar.add(p + '.R')
    for k in 'id layout string drawable color dimen style styleable attr anim array mipmap raw xml integer bool menu animator font plurals'.split():
        jar.add(p + '.R.' + k)
COMMENT = re.compile(r'//[^\n]*|/\*.*?\*/', re.S)
STR = re.compile(r'"(?:\\.|[^"\\\n])*"')
files = {}
def parse(path, rel):
    s = open(path, encoding='utf-8', errors='replace').read()
    body = STR.sub('""', COMMENT.sub(' ', s))
    m = re.search(r'^\s*package\s+([\w.`]+)', body, re.M)
    pkg = m.group(1).replace('`', '') if m else ''
    imps = []
    for im in re.finditer(r'^\s*import\s+(static\s+)?([\w.`]+(?:\.\*)?)(?:\s+as\s+\w+)?\s*;?\s*$', body, re.M):
        imps.append(im.group(2).replace('`', ''))
    decl = set(re.findall(r'\b(?:class|interface|enum|object|@interface|typealias)\s+`?(\w+)', body))
    stem = os.path.basename(rel).split('.')[0]
    top = set()
    if rel.endswith('.kt'):
        top |= set(re.findall(r'^(?:(?:private|internal|public|inline|suspend|operator|infix|tailrec)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\s*\(', body, re.M))
        top |= set(re.findall(r'^(?:(?:private|internal|public|const|inline|lateinit)\s+)*va[lr]\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\b', body, re.M))
    toks = set(re.findall(r'\b[A-Z]\w*', body))
    return dict(pkg=pkg, imps=imps, decl=decl, stem=stem, top=top, toks=toks, kt=rel.endswith('.kt'))
for root, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(root, f); rel = os.path.relpath(p, SRC)
            files[rel] = parse(p, rel)
# the stand-ins of stubs/<library>/ (all compiled, stubs/server/ aside) count as present
stubs = []
SD = os.path.join(repo, 'stubs')
for lib in (sorted(os.listdir(SD)) if os.path.isdir(SD) else []):
    for root, _, fs in os.walk(os.path.join(SD, lib)):
        for f in fs:
            if lib != 'server' and f.endswith(('.java', '.kt')):
                p = os.path.join(root, f); stubs.append(parse(p, os.path.relpath(p, os.path.join(SD, lib))))
seed = set()
sf = os.path.join(repo, 'build-tools/excluded-seed.txt')
if os.path.exists(sf):
    seed = {l.split('#')[0].strip() for l in open(sf)} - {''}
excl = {r for r in files if r.endswith('.2.kt') or r in seed}
def build_index(active):
    cls, pk, tops = set(), set(), set()
    for d in [files[r] for r in active] + stubs:
        pk.add(d['pkg'])
        for n in d['decl']:
            cls.add(d['pkg'] + '.' + n); cls.add(d['pkg'] + '.' + d['stem'] + '.' + n)
            if not d['pkg']: cls.add(n)  # a class of the root package (CustomerServiceClient.kt)
        for n in d['top']: tops.add(d['pkg'] + '.' + n)
    return cls, pkprefixes(pk), tops
def exists(name, cls, pk, tops, kt=False):
    if name.endswith('.*'):
        b = name[:-2]
        return b in pk or b in jarpk or b in cls or b in jar
    if name in cls or name in jar or name in tops: return True
    parts = name.split('.')
    for i in range(len(parts) - 1, 0, -1):
        pre = '.'.join(parts[:i])
        if pre in cls or pre in jar: return True
    last = parts[-1]; base = '.'.join(parts[:-1])
    if (last[:1].islower() or kt) and (base in jarpk):  # a library's Kotlin top-level function
        return True
    return False
reason = {}
while True:
    active = [r for r in files if r not in excl]
    cls, pk, tops = build_index(active)
    # classes by package, of excluded files
    gone = {}
    for r in excl:
        d = files[r]
        for n in d['decl'] | {d['stem']}:
            gone.setdefault(d['pkg'], set()).add(n)
    added = set()
    for r in active:
        d = files[r]
        for im in d['imps']:
            if not exists(im, cls, pk, tops, d['kt']):
                added.add(r); reason[r] = 'import ' + im; break
        else:
            g = gone.get(d['pkg'])
            if g:
                own = d['decl']
                hit = (d['toks'] & g) - own
                hit = {h for h in hit if (d['pkg'] + '.' + h) not in cls}
                hit = {h for h in hit if not any(im.endswith('.' + h) for im in d['imps'])}  # an import shadows it
                if hit:
                    added.add(r); reason[r] = 'same package ' + sorted(hit)[0]
    if not added: break
    excl |= added
out = sorted(excl)
with open(os.path.join(repo, 'build-tools/excluded-sources.txt'), 'w') as fh:
    fh.write('\n'.join(out) + '\n')
with open(os.path.join(repo, 'target/excluded-reasons.txt'), 'w') as fh:
    for r in out: fh.write(f'{r}\t{reason.get(r, "seed")}\n')
print('files', len(files), 'excluded', len(excl), 'kept', len(files) - len(excl))
