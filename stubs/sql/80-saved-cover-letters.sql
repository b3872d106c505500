-- Cover letters (com/fenlelix/onecareer/feature/garvenex/CoverLetterStore.kt): the letter's job,
-- brief, structured body and status on cover_letters (74-verified-job-board.sql makes the table for the
-- job board's picker), each saved version in cover_letter_versions, delete_prepare keeping a deleted
-- letter in the trash, and ai-gateway's cover_letter.generate, a plain letter built from the request.

alter table public.cover_letters
  alter column body type jsonb using case when body is null then null else to_jsonb(body) end,
  add column if not exists resume_id       uuid,
  add column if not exists application_id  uuid,
  add column if not exists company_name    text,
  add column if not exists job_title       text,
  add column if not exists hiring_manager  text,
  add column if not exists motivation      text,
  add column if not exists job_description text,
  add column if not exists tone            text not null default 'professional',
  add column if not exists length          text not null default 'standard',
  add column if not exists language        text not null default 'en',
  add column if not exists template_code   text not null default 'meridian',
  add column if not exists theme           jsonb not null default '{}',
  add column if not exists content         text,
  add column if not exists status          text not null default 'draft',
  add column if not exists method          text,
  add column if not exists letter_date     date,
  add column if not exists created_at      timestamptz not null default now();
grant select, insert, update, delete on public.cover_letters to authenticated;

create table if not exists public.cover_letter_versions (
  id         uuid primary key default gen_random_uuid(),
  letter_id  uuid not null references public.cover_letters on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  label      text,
  body       jsonb,
  tone       text,
  created_at timestamptz not null default now()
);
alter table public.cover_letter_versions enable row level security;
create policy cover_letter_versions_own on public.cover_letter_versions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.cover_letter_versions to authenticated;

-- Before a delete: a cover letter of the caller's is kept in the trash (a snapshot of its row).
-- Returns { trash_id } (null when there was nothing to keep).
create or replace function public.delete_prepare(p_type text, p_id uuid) returns jsonb
language plpgsql volatile set search_path = public as $$
declare
  v_letter public.cover_letters;
  v_trash  uuid;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if p_type = 'cover_letter' then
    select * into v_letter from public.cover_letters where id = p_id and owner_id = auth.uid();
    if v_letter.id is not null then
      insert into public.trash_items (item_type, item_id, title, size_bytes, payload)
      values ('cover_letter', v_letter.id, v_letter.title, octet_length(coalesce(v_letter.content, '')), to_jsonb(v_letter))
      returning id into v_trash;
    end if;
  end if;
  return jsonb_build_object('trash_id', v_trash);
end $$;
grant execute on function public.delete_prepare(text, uuid) to authenticated;

-- cover_letter.generate: {company, job_title, hiring_manager, motivation, job_description, tone,
-- length} → {output, data: {body: {greeting, paragraphs, closing, signature}, why, questions,
-- keywords_used}}. The keywords are the job description's first five distinct words of five or more
-- letters; the letter names the role, company, motivation and those keywords, with two paragraphs
-- for a short letter, three for a standard one and four for a detailed one, closed for the tone and
-- signed with the caller's name.
create or replace function private.ai_cover_letter_generate(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_company text := nullif(btrim(coalesce(p_input->>'company', '')), '');
  v_role    text := coalesce(nullif(btrim(coalesce(p_input->>'job_title', '')), ''), 'open');
  v_manager text := nullif(btrim(coalesce(p_input->>'hiring_manager', '')), '');
  v_why     text := nullif(btrim(coalesce(p_input->>'motivation', '')), '');
  v_length  text := coalesce(p_input->>'length', 'standard');
  v_words   text[];
  v_paras   text[];
  v_name    text;
begin
  select coalesce(array_agg(w order by first_at), '{}') into v_words from (
    select w, min(n) as first_at
      from regexp_split_to_table(lower(coalesce(p_input->>'job_description', '')), '[^a-z0-9+#]+') with ordinality as t(w, n)
     where length(w) >= 5
     group by w order by min(n) limit 5) k;
  v_paras := array[format('I''m writing to apply for the %s role%s.', v_role, coalesce(' at ' || v_company, ''))];
  v_paras := v_paras || coalesce(v_why, format('The work %s does is work I want to be part of.', coalesce(v_company, 'your team')));
  if v_length <> 'short' then
    v_paras := v_paras || case when cardinality(v_words) > 0
      then format('The role asks for %s, and I bring that experience.', array_to_string(v_words, ', '))
      else 'My experience fits what the role asks for.' end;
  end if;
  if v_length = 'detailed' then
    v_paras := v_paras || format('I''d welcome the chance to talk about how I can help%s.', coalesce(' ' || v_company, ''));
  end if;
  select full_name into v_name from public.profiles where id = auth.uid();
  return jsonb_build_object(
    'output', array_to_string(v_paras, E'\n\n'),
    'data', jsonb_build_object(
      'body', jsonb_build_object(
        'greeting', format('Dear %s,', coalesce(v_manager, 'Hiring Manager')),
        'paragraphs', to_jsonb(v_paras),
        'closing', case p_input->>'tone' when 'friendly' then 'Best wishes,' when 'confident' then 'Kind regards,' else 'Sincerely,' end,
        'signature', coalesce(v_name, '')),
      'why', to_jsonb(array_remove(array[v_why], null)),
      'questions', to_jsonb(array[format('What does success look like in the first months as %s?', v_role)]),
      'keywords_used', to_jsonb(v_words)));
end $$;
grant execute on function private.ai_cover_letter_generate(jsonb) to authenticated;
